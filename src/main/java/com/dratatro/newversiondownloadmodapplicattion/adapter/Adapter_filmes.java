/*
 * Binds a list of Filme items to RecyclerView rows inflated from adapternnovo, filling name,
 * author, size text and a picture loaded by Picasso. The adapter keeps the caller's list object,
 * so the caller edits that list in place and then calls notifyDataSetChanged, as the fragment
 * listeners do.
 */
package com.dratatro.newversiondownloadmodapplicattion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dratatro.newversiondownloadmodapplicattion.R;
import com.dratatro.newversiondownloadmodapplicattion.model.Filme;

import java.util.List;

public class Adapter_filmes extends RecyclerView.Adapter<Adapter_filmes.MyViewHolder>{

    private List<Filme> filmes;

    /**
     * Keeps the reference, not a copy; clearing or refilling the list elsewhere changes what the
     * next notify call displays.
     */
    public Adapter_filmes(List<Filme> filmes) {
        this.filmes = filmes;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapternnovo, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Filme filme = filmes.get(position);
        holder.nome.setText(filme.getNome());
        holder.autor.setText(filme.getAutor());

        // The text fields are set at once, while the image arrives asynchronously.
        Picasso.get().load(filme.getLinkFoto()).into(holder.imagem);
        holder.tamanho.setText(filme.getTamanho());

    }

    @Override
    public int getItemCount() {
        return filmes.size();
    }

    /**
     * Looks up the row's views once, so each bind reuses them instead of searching the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView nome, autor, downloads, tamanho;
        private ImageView imagem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imagem = itemView.findViewById(R.id.imageViewDownload);
            nome = itemView.findViewById(R.id.textViewNomeDownload);
            autor = itemView.findViewById(R.id.textViewAutorDownload);
            tamanho = itemView.findViewById(R.id.textViewTamanhoDownload);

        }
    }


}
