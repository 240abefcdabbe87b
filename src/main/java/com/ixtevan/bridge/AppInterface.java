package com.ixtevan.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.ixtevan.constants.StorageFiles;
import com.ixtevan.storage.FileHelper;
import com.ixtevan.web.WebInterface;

/*
* Esta classe comunica com as páginas web HTML/JS que são iniciadas através da classe do pacote com.ixtevan.web (quem herda esta classe também)
* */

public class AppInterface extends WebInterface {
  /*
  * construtor da classe base
  * */
  public AppInterface(Context context) { super(context); }

  @JavascriptInterface
  public int getAppLaunchCounter(){
    // A missing file gives 0. Any other content must be a plain integer or parseInt throws. A
    // trailing line break is fine, since readLine drops it, e.g. "12\n" gives 12.
    String result = FileHelper.readFileContent(context, StorageFiles.coinsFile);
    if(result!=null) return Integer.parseInt(result);
    else return 0;
  }

  /*
  * abre a google play
  * */
  @JavascriptInterface
  public void goToMarket(String appId) {
    Uri uri = Uri.parse("market://details?id=" + appId);
    //chama a vista Intent.ACTION_VIEW para que se abra a loja oficial do google play.
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    try {
      context.startActivity(goToMarket);
    }catch (ActivityNotFoundException e) {
      // Caso a aplicação do google play não esteja presente no device!
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
    }
  }
  /* retorna verdadeiro se a aplicação estiver instalada
   * caso contrário, retorna falso
   * */
  @JavascriptInterface
  public boolean isAppInstalledOnDevice(String appId) {
    PackageManager pm = context.getPackageManager();
    try {
      //obtem informacao de uma aplicacao instalada, usando a flag GET_ACTIVITIES
      pm.getPackageInfo(appId, PackageManager.GET_ACTIVITIES);
      // Any package the PackageManager can find counts as installed. GET_ACTIVITIES only sets what
      // gets fetched.
      return true;//caso contrario, a aplicacao é encontrada, significando que esta' instalada
    }catch (PackageManager.NameNotFoundException e) {
      //excepcao capturada, significando que a aplicacacao nao esta instalada no device
      return false;
    }
  }

}
