/*
 * Builds and at once shows a bottom-sheet dialog for one Filme. The constructor inflates
 * modal_form and opens the dialog. It then fills the image through Picasso and the name text, and
 * wires the button to queue the file download and close the sheet.
 */
package com.dratatro.newversiondownloadmodapplicattion.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;
import com.dratatro.newversiondownloadmodapplicattion.R;
import com.dratatro.newversiondownloadmodapplicattion.model.Filme;

public class BottomSheet {

    BottomSheetDialog bottomSheetDialog;
    View dialogLayout;
    Context context;

    public BottomSheet(LayoutInflater layoutInflater, final Context context,  final Filme filme){

        bottomSheetDialog = new BottomSheetDialog(context);
        // Inflated without a parent; the dialog supplies the layout once the view is set as its
        // content.
        dialogLayout = layoutInflater.inflate(R.layout.modal_form, null);
        this.context = context;


        openBottomSheet(filme);
    }


            /**
             * The dialog is shown before its views are filled. The views are looked up in
             * dialogLayout, which is the dialog's content.
             */
            private void openBottomSheet(final Filme filme) {


                            bottomSheetDialog.setContentView(dialogLayout);
                            bottomSheetDialog.show();

                            ImageView imagem = dialogLayout.findViewById(R.id.imagemModal);
                            Button button = dialogLayout.findViewById(R.id.buttonDownloadModal);
                            TextView nome = dialogLayout.findViewById(R.id.textViewNomeModal);

                            // When filme is null, the image and name keep what the layout defines.
                            if(filme != null){
                                Picasso.get().load(filme.getLinkFoto()).into(imagem);
                                nome.setText(filme.getNome());
                            }

                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // getRefNome is passed as the download link and getNomeArquivo
                                    // as the saved file name.
                                    FazerDownload.baixar(context,filme.getRefNome(), filme.getNomeArquivo());




                                   // The sheet closes only after the download request has been
                                   // handed over.
                                   bottomSheetDialog.dismiss();
                                }
                            });


            }
}
