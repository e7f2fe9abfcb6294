package it.objectmethod.game.ui;

/**
 * Interfaccia che contiene il necessario per avvisare l'ascoltatore del progress bar che è terminato.
 */
public interface Callback {

	/**
	 * Metodo da eseguire al termine del progress bar.
	 */
	void onFinished();

}
