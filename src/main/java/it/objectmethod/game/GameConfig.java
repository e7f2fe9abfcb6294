/*
 * Mutable static settings for screen size, scale, game name and level.
 */
package it.objectmethod.game;

public final class GameConfig {

	public static int width = 640;									
	public static int height = 1136;
	

	public static int scale = 2;

	public static String gameName = "Fireman";
	
	public static int level = 0;


}
