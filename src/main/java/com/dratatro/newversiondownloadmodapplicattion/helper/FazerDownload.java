/*
 * Queues a file download through the system DownloadManager into a fixed folder of the public
 * Downloads directory. It first requests and shows an interstitial and a toast.
 */
package com.dratatro.newversiondownloadmodapplicattion.helper;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

public class FazerDownload {

    public static final String ZIP = ".zip";

    public static void baixar(Context context, String link, String nome){

        // Requests a fresh interstitial and calls show on it at once, before the download is
        // queued.
        AdsMostrar.carregarInterstitial(context).show();

        Toast.makeText(context, "Download iniciado", Toast.LENGTH_LONG).show();

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // link is parsed into the download's source Uri. nome becomes the notification title and
        // the file name on disk.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        request.setTitle(nome);
        // Either Wi-Fi or mobile data may carry the transfer.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        request.setDescription("downloading");

        // The file goes to the folder "MODs gta san" inside the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "MODs gta san/" + nome);

        // enqueue returns at once; the system performs the transfer and keeps the notification
        // after it completes.
        downloadManager.enqueue(request);


    }

}
