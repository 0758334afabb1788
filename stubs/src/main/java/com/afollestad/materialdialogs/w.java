// Stand-in for material-dialogs' Theme enum (obfuscated name `w`; `a` is LIGHT).
package com.afollestad.materialdialogs;

public enum w {
    a
}
