// Stand-in for com.google.firebase:firebase-database (the Exclude annotation).
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a member the database mapper must skip. The models put it only on toMap(), a method, which
 * the Gson mapping in DataSnapshot never looks at anyway.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
