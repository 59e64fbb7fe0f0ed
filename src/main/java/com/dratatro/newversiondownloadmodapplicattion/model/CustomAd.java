package com.dratatro.newversiondownloadmodapplicattion.model;

/**
 * A promotional ad read from "ads/app". ativado is the text "true" when the ad is to be shown.
 */
public class CustomAd {

    private String foto;
    private String nome;
    private String descricao;
    private String googlePlayLink;
    /**
     * This is a String rather than a boolean because the tests store it as the JSON text "true" or
     * "false".
     */
    private String ativado;

    public CustomAd() {
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getGooglePlayLink() {
        return googlePlayLink;
    }

    public void setGooglePlayLink(String googlePlayLink) {
        this.googlePlayLink = googlePlayLink;
    }

    public String getAtivado() {
        return ativado;
    }

    public void setAtivado(String ativado) {
        this.ativado = ativado;
    }
}
