/*
 * Plain mutable holder for one text and two integers, value and level, all public.
 */
package it.objectmethod.core;

public final class SaveRecord {
	public String text;
	public int value;
	public int level;
}
