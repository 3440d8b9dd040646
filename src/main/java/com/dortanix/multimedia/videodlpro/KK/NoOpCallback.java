package com.dortanix.multimedia.videodlpro.KK;

import id.m_2;

// Empty listener registered in MyApplication.onCreate.
public final class NoOpCallback implements m_2 {
}
