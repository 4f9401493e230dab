// Stand-in for Facebook Audience Network's ad type (no real ads).
package com.facebook.ads;

public interface Ad {
}
