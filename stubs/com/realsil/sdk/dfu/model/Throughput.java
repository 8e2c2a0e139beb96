// Stand-in for the Realtek OTA SDK (com.realsil.sdk.dfu.model.Throughput): transfer speed of a step.
package com.realsil.sdk.dfu.model;

public class Throughput {
}
