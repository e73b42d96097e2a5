package com.easefun.polyvrtmp;

/**
 * Stand-in for the streaming SDK's old publish credential (not served): only its type is used,
 * and the library always hands out null for it.
 */
@Deprecated
public class PublishClient {
}
