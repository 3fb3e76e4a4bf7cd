/*
 * Stand-in for InstallAnywhere (com.zerog): a console step asks to go back.
 */
package com.zerog.ia.api.pub;

public class PreviousRequestException extends Exception
{
}
