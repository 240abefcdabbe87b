package com.ixtevan.constants;

/* nomes dos ficheiros privados da aplicação */
public class StorageFiles {
  public static final String coinsFile = "coins.txt";
}
