package com.baidu.idl.vae.fr.activity.login;

import android.support.v4.view.dq;

/**
 * Declares no members of its own and only extends dq under a local name.
 */
public interface PageChangeListener extends dq {

}
