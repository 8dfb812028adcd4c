/*
 * Declares an empty public class whose only member is a no-argument constructor.
 */
package com.lorlaro.health;

public class DataBindingInfo
{
    public DataBindingInfo()
    {
    }
}
