package com.ixtevan.constants;

/* chave dos segundos enviados ao ScheduleService */
public class TimeUnits {
  public static final String unit = "seconds";
}
