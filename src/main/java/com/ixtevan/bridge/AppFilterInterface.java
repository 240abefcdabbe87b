package com.ixtevan.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.ixtevan.app.MenuActivity;
import com.ixtevan.utils.UsageStats;
import com.ixtevan.web.WebInterface;

import java.util.List;

/**
 * Bridge registered as "androidSelf". It picks one app id from a JSON list, using the UsageStats
 * count.
 */
public class AppFilterInterface extends WebInterface {
  private MenuActivity activity;
  private UsageStats stats;

  public AppFilterInterface(Context context, MenuActivity activity, UsageStats stats) {
    super(context);
    this.activity=activity;
    this.stats=stats;
  }

  @JavascriptInterface
  public String filterApps(String jsonData) {

    List<String> list = AppListHelper.toList(AppListHelper.parse(jsonData));
    List<String> filteredApps = AppListHelper.filter(activity, list);

    int filteredAppsCount = filteredApps.size();

    // When nothing is left after filtering, an empty string is returned and the page has to handle
    // it.
    if(filteredAppsCount>0) return filteredApps.get(AppListHelper.pickIndex(filteredAppsCount,stats.getCount()));
    else return "";
  }

  @JavascriptInterface
  public void openUrl(final String appId) {
    // esta funcao abre conteudo web num navegador.
    // se a aplicacao google play estivar' instalada ira chamar esta aplicacao
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Uri uri = Uri.parse("market://details?id=" + appId);
        //chama a vista Intent.ACTION_VIEW para que se abra a loja oficial do google play.
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
          activity.startActivity(goToMarket);
        }catch (ActivityNotFoundException e) {
          // Caso a aplicacao do google play nao esteja presente no device!
          activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
        }
      }
    });
  }

}
