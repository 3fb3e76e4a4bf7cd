/*
 * Stand-in for InstallAnywhere (com.zerog): the proxy that a panel receives.
 */
package com.zerog.ia.api.pub;

public class CustomCodePanelProxy extends CustomCodeProxy
{
}
