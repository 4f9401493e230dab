package com.pesonal.adsdk;

import java.util.ArrayList;
import java.util.List;

// App-open ad manager: keeps the names of the app's own full-screen ad screens
public class AppOpenManager {

    public static List<String> activityNames = new ArrayList<>();
}
