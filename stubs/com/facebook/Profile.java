package com.facebook;

/** Stand-in for the Facebook SDK: a user profile (no member is read). */
public class Profile {
}
