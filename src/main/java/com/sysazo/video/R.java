package com.sysazo.video;

public final class R {}
