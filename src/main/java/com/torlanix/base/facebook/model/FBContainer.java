package com.torlanix.base.facebook.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the fan page's posts from the Graph API.
 */
public class FBContainer {
    public List<FBData> data = new ArrayList<>();
}
