/*
 * Screens text for three marker substrings: two hyphens, a single quote and an equals sign. Every
 * collection overload passes each element's toString to checkCode(String) and stops at the first
 * element that contains a marker.
 */
package com.talvarex.jweb.PublicLib;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 資料庫防駭處理<br>
 * 
 *
 */
public class SQLInjectionMethods {
    /**
     * Markers are matched as plain substrings; an entry added here applies to every overload.
     */
    private String[] codes = new String[]{"--","\'","=" };            
    
    public boolean checkCode(String [] value){
        // An empty array gives true. A null element or a null array throws NullPointerException.
        boolean ok = true;
        for(int i=0;i<value.length;i++)
        {
            ok = checkCode(value[i].toString());            
            if (ok==false)
            {
                break;
            }
        }
        return ok;
    }
    
    public boolean checkCode(Object [] value){
        boolean ok = true;
        for(int i=0;i<value.length;i++)
        {
            ok = checkCode(value[i].toString());            
            if (ok==false)
            {
                break;
            }
        }
        return ok;
    }    
    
    public boolean checkCode(Vector<Object> value){
        boolean ok = true;
        for(int i=0;i<value.size();i++)
        {
            ok = checkCode(value.get(i).toString());            
            if (ok==false)
            {
                break;
            }
        }
        return ok;
    }
    
    public boolean checkCode(ArrayList<Object> value){
        boolean ok = true;
        for(int i=0;i<value.size();i++)
        {
            ok = checkCode(value.get(i).toString());            
            if (ok==false)
            {
                break;
            }
        }
        return ok;
    }    
    
    public boolean checkCode(String value)
    {
        boolean ok = true;
        for(int j=0;j<this.codes.length;j++)
        {
            // A marker anywhere in the string rejects it, so "a=b" or "O'Brien" returns false. A
            // null value throws.
            if(value.indexOf(this.codes[j])!=-1)
            {
                                
                ok = false;
                break;
            }
        }
        return ok;
    }
}
