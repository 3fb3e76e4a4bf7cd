/*
 * Deletes files, and optionally folders, whose names match a wildcard expression, as deployment
 * cleanup helpers. Each public entry point first turns the wildcard into a regular expression with
 * buildRegex, then tests entry names with Pattern.matches, which must match the whole name.
 * Directory walks go through recursiveDelete or recursiveDeletePattern, which descend into a
 * subfolder before judging the subfolder itself, so its contents are handled first. The results of
 * File.delete are not checked, so a delete that fails is not reported to the caller.
 */
package com.teltedex;

import java.io.File;
import java.util.regex.Pattern;

public class PackageDeployment {
   
    public static final long SUCCESS = 1L;    
    
    /**
     * Deletes matching plain files directly inside pTargetFolder, not in subfolders, and spares
     * the one whose name equals pFileToLeave exactly; a missing folder is skipped, and SUCCESS is
     * returned either way.
     */
    public static Long DeleteFileExcept(String pExpresion, String pTargetFolder, String pFileToLeave) { 
    	String strPattern = buildRegex(pExpresion);
        File pTargetDirectory = new File(pTargetFolder);
        if(pTargetDirectory.exists()) {
            File[] flist = pTargetDirectory.listFiles();
            for (int idx = 0; idx < flist.length; idx++) {
                if (Pattern.matches(strPattern, flist[idx].getName())) {
                	 String str=flist[idx].getName();
 
                     if (flist[idx].isFile() && !str.equals(pFileToLeave))                       
                            flist[idx].delete();
                }
            }
        }
        
        return SUCCESS ;
	}
    
    /**
     * A non-empty pPattern drives deletion, within the folder only or through subfolders when
     * pRecursive is exactly "true"; an empty pattern deletes pFileName once at the top or,
     * recursively, wherever it appears. Only the single-file branch returns "singleFileDeleted",
     * even when no such file existed; the others return an empty string.
     */
    public static String FileDelete(String pFileName, String pTargetFolder, String pRecursive,String pPattern)
    {
        File fileToDelete = new File(pTargetFolder + "//" + pFileName);        
        if (pPattern.length()>0)
        {        	
        	String strPattern = buildRegex(pPattern);
        	File folder = new File(pTargetFolder);
            if (pRecursive.equals("true"))            	
            {                
                recursiveDeletePattern(folder, strPattern, false);                
            }
            else
            {
            	String ls[] = folder.list();               
                for (int idx = 0; idx < ls.length; idx++)
                {
                	File file = new File(folder, ls[idx]);                	
                    if (Pattern.matches(strPattern, file.getName()) && file.isFile())
                    	file.delete();
                }
            }
        }
        else
        {
            if (!pRecursive.equals("true"))
            {                
            	if(fileToDelete.isFile())
            		fileToDelete.delete();
            	return "singleFileDeleted";
            }
            else
            {
            	File folder = new File(pTargetFolder);                
                recursiveDelete(folder, pFileName);
            }
        }
        return "";
    }
    
    /**
     * "*" becomes "(.*)", which matches every name, and the true flag deletes matching directories
     * too; since children are handled before their parent, each folder is emptied before its own
     * delete, and dirPath itself goes last.
     */
    public static Long deleteFolder(File dirPath)
    {
        recursiveDeletePattern(dirPath,buildRegex("*"),true) ;         
        dirPath.delete();
        return SUCCESS ;
    }

    static void recursiveDelete(File dirPath, String pFileName)
    {        
        String ls[] = dirPath.list();
        for (int idx = 0; idx < ls.length; idx++)
        {
            File file = new File(dirPath, ls[idx]);            
            if (file.isDirectory())    
            	recursiveDelete(file, pFileName);
            // Runs after the recursion, and isFile keeps a directory that happens to be named
            // pFileName from being deleted here.
            if (file.getName().equals(pFileName) && file.isFile())
            	file.delete();
        }
    }
    // Converts a wildcard expression (* and ?) into a regular expression
    static String buildRegex(String pWildCard)
    {
    	// Builds the expression one character at a time: "*.log" becomes "(.*)(\.)log", which
    	// matches "app.log" but not "app.log.old"; "?" becomes "(.?)", so it matches zero or one
    	// character, and other characters are copied as they are.
    	String regex = "";
    	for (int i = 0; i< pWildCard.length(); i++)
    	{
    	    char c = pWildCard.charAt(i);    	    
	    	switch (c)
	    	{    	     
	    	     case '*':
	    	         regex += "(.*)";    	             
	    	         break;    	     
	    	     case '?':
	    	         regex += "(.?)";    	             
	    	         break;    	         
	    	     case '.':
	    	         regex += "(\\.)";    	             
	    	         break;    	                 
	    	     default:
	    	    	 regex += c;                 
	    	         break;    	    
	    	}
    	}
    	return regex;
    }
    static void recursiveDeletePattern(File dirPath, String pRegex, boolean bfolderDelete)
    {        
        String ls[] = dirPath.list();
        for (int idx = 0; idx < ls.length; idx++)
        {
            File file = new File(dirPath, ls[idx]); 
            if (file.isDirectory())    
            	recursiveDeletePattern(file, pRegex,bfolderDelete) ;
              
            // With bfolderDelete false, only plain files go; with it true, matching directories,
            // already emptied by the recursion above, are removed as well.
            if (Pattern.matches(pRegex, file.getName()))
            {            	
            	if (file.isFile())
            		file.delete();
            	if(bfolderDelete)            		
            		file.delete();
            }
        }
    }
	}
