package model;

/**
 * What a tap on an ad opens: type "app" is a Play store page, any other type a web link.
 */
public class AdClickInfo {
    public String type;
    public String openLink;
    public String image;
}
