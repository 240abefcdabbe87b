package com.ixtevan.constants;

/* cores usadas pelas páginas */
public class Theme {
  public static final int backgroundColor = 0xFFF3EFE6;
}
