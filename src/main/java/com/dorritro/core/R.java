package com.dorritro.core;

public final class R {
    private R() {
    }
}
