package com.voaltun.prosaverbattery;

/** What a ProcessListAdapter holds as its listener. */
public interface Marker {
}
