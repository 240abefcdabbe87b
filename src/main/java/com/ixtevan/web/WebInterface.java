package com.ixtevan.web;

import android.content.Context;

/* base das interfaces JavaScript: guarda o contexto */
public class WebInterface {
  protected Context context;

  public WebInterface(Context context) { this.context = context; }
}
