package com.baidu.idl.vae.fr;

/**
 * Has no members and, being final, cannot be subclassed.
 */
public final class FrConstants {
}
