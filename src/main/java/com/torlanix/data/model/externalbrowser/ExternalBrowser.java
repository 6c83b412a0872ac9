package com.torlanix.data.model.externalbrowser;

import java.util.List;

/**
 * The URLs that open in an external browser instead of the app's web view.
 */
public class ExternalBrowser {

    public List<String> urls;
}
