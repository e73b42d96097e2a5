package com.nortatia.educationlive;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.nortatia.educationlive.permission.JPUSH_MESSAGE";
    }
}
