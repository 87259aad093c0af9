/*
 * Empty data type that AdQuickAdapter casts every list item to before binding.
 */
package com.dalvivan.ui.recommend.abs;

public class AdData {
}
