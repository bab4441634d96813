/*
 * Holds a shared color value as a public hex string constant.
 */
package com.zalteza.jina.jina.utils;

public class ConstantsSingle {

	public static final String navyBlue = "#2f333f";

}
