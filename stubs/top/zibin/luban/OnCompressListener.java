/*
 * Stand-in for Luban (top.zibin.luban), which no registry here serves: told the compressed file.
 */
package top.zibin.luban;

import java.io.File;

/**
 * Unlike Luban's listener, there is no onStart or onError here.
 */
public interface OnCompressListener {

    void onSuccess(File file);
}
