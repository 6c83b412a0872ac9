package com.torlanix.data.model.brivanor;

/**
 * Answer of the phantom member check: Data is true when the member is one, with the message to
 * show.
 */
public class PhantomMember {

    public String ReturnCode;
    public String Message;
    public boolean Data;
}
