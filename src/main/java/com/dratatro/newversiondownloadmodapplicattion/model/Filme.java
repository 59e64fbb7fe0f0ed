/*
 * DataSnapshot.getValue builds this through the no-argument constructor, then calls a setter for
 * each key that is present, so absent keys leave fields null, or 0 for numeroDownload. The tests
 * expect nome, autor and tamanho in the list rows, and refNome and nomeArquivo in a download saved
 * under Download/MODs gta san.
 */
package com.dratatro.newversiondownloadmodapplicattion.model;

import java.io.Serializable;

/**
 * One entry of a category list. refNome is the download URL and nomeArquivo the saved file's
 * name. Serializable so that it can travel in an intent extra.
 */
public class Filme implements Serializable {

    private String nome;
    private String autor;
    private String linkFoto;
    private String tamanho;
    private String refNome;
    private String nomeArquivo;
    /**
     * Because this is an int, DataSnapshot converts a JSON number with intValue, so 7.9 becomes 7.
     * A text value throws a DatabaseException.
     */
    private int numeroDownload;

    public Filme() {
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public String getLinkFoto() {
        return linkFoto;
    }

    public void setLinkFoto(String linkFoto) {
        this.linkFoto = linkFoto;
    }

    public String getTamanho() {
        return tamanho;
    }

    public void setTamanho(String tamanho) {
        this.tamanho = tamanho;
    }

    public String getRefNome() {
        return refNome;
    }

    public void setRefNome(String refNome) {
        this.refNome = refNome;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public int getNumeroDownload() {
        return numeroDownload;
    }

    public void setNumeroDownload(int numeroDownload) {
        this.numeroDownload = numeroDownload;
    }
}
