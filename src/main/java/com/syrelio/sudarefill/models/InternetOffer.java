package com.syrelio.sudarefill.models;

/**
 * One offer of PlanCatalog: its label, period, detail text, price and the code dialled to
 * subscribe.
 */
public class InternetOffer {

    private String name;
    private String duration;
    private String volume;
    private Double price;
    private String dialCode;

    public InternetOffer(String name, String duration, String volume, Double price, String dialCode) {
        this.name = name;
        this.duration = duration;
        this.volume = volume;
        this.price = price;
        this.dialCode = dialCode;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public String getVolume() {
        return volume;
    }

    public Double getPrice() {
        return price;
    }

    public String getDialCode() {
        return dialCode;
    }
}
