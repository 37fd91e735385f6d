package com.syneno.core;

public final class R {
}
