/*
 * Twenty-four short recipe ids numbered contiguously from 200 (HC_ESPRESSO) to 223 (HC_WATER),
 * each one above the previous in declaration order. An id minus 200 therefore gives its position
 * in the list; for example, HC_CAPPUCCINO 213 is position 13. A private constructor leaves
 * INSTANCE as the single object, and the class holds no state.
 */
package de.miritra.melitta.connect.bluetooth;

public final class RecipeIdConstants {
	public static final short HC_ESPRESSO = 200;
	public static final short HC_RISTRETTO = 201;
	public static final short HC_LUNGO = 202;
	public static final short HC_ESPRESSO_DOPIO = 203;
	public static final short HC_RISETTO_DOPIO = 204;
	public static final short HC_CAFE_CREME = 205;
	public static final short HC_CAFE_CREME_DOPIO = 206;
	public static final short HC_AMERICANO = 207;
	public static final short HC_AMERICANO_EXTRA = 208;
	public static final short HC_LONG_BLACK = 209;
	public static final short HC_RED_EYE = 210;
	public static final short HC_BLACK_EYE = 211;
	public static final short HC_DEAD_EYE = 212;
	public static final short HC_CAPPUCCINO = 213;
	public static final short HC_ESPR_MACCHIATO = 214;
	public static final short HC_CAFFE_LATTE = 215;
	public static final short HC_CAFE_AU_LAIT = 216;
	public static final short HC_FLAT_WHITE = 217;
	public static final short HC_LATTE_MACCHIATO = 218;
	public static final short HC_LATTE_MACCHIATO_EXTRA = 219;
	public static final short HC_LATTE_MACCHIATO_TRIPLE = 220;
	public static final short HC_MILK = 221;
	public static final short HC_MILK_FROTH = 222;
	public static final short HC_WATER = 223;

	public static final RecipeIdConstants INSTANCE = new RecipeIdConstants();
	
	private RecipeIdConstants() { // hide singleton constructor
	}
}
