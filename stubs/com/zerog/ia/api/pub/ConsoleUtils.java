/*
 * Stand-in for InstallAnywhere (com.zerog): the console installer's prompts, on standard
 * output and standard input. At the end of the input the run ends with exit code 1; the answer
 * "back" asks to go back to the step before.
 */
package com.zerog.ia.api.pub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ConsoleUtils
{
    private BufferedReader brInput;

    private String ReadAnswer() throws PreviousRequestException
    {
        String strAnswer = null;
        try
        {
            if (brInput == null)
            {
                brInput = new BufferedReader(new InputStreamReader(System.in));
            }
            strAnswer = brInput.readLine();
        }
        catch (IOException e)
        {
            strAnswer = null;
        }
        if (strAnswer == null)
        {
            System.out.println();
            System.out.println("No more input: the installation ends.");
            throw new CustomCodeProxy.RunEnded(1);
        }
        if (strAnswer.trim().equalsIgnoreCase("back"))
        {
            throw new PreviousRequestException();
        }
        return strAnswer;
    }

    // an empty answer takes the default
    public String promptAndGetValueWithDefaultValue(String strPrompt, String strDefault) throws PreviousRequestException
    {
        System.out.print(strPrompt + " (DEFAULT: " + strDefault + "): ");
        String strAnswer = ReadAnswer();
        return strAnswer.length() == 0 ? strDefault : strAnswer;
    }

    public boolean promptAndYesNoChoice(String strPrompt) throws PreviousRequestException
    {
        while (true)
        {
            System.out.print(strPrompt + " (Y/N): ");
            String strAnswer = ReadAnswer().trim();
            if (strAnswer.equalsIgnoreCase("Y"))
            {
                return true;
            }
            if (strAnswer.equalsIgnoreCase("N"))
            {
                return false;
            }
        }
    }

    public void wprintlnWithBreaks(String strMessage)
    {
        System.out.println(strMessage);
    }

    public void enterToContinue(String strPrompt) throws PreviousRequestException
    {
        System.out.print(strPrompt);
        ReadAnswer();
    }
}
