package com.pririrex.notepad.util;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

/**
 * One Activity Result launcher that takes its callback at launch time instead of at registration,
 * so one registration, made before onCreate, serves every screen the caller starts.
 */
public class BetterActivityResult<Input, Result> {

    /**
     * Registers a launcher for activities started for a result. Must run while the caller is
     * being created, for example in a field initialiser.
     */
    @NonNull
    public static BetterActivityResult<Intent, ActivityResult> registerActivityForResult(
            @NonNull ActivityResultCaller caller) {
        return new BetterActivityResult<>(caller, new ActivityResultContracts.StartActivityForResult());
    }

    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }

    private final ActivityResultLauncher<Input> launcher;
    private OnActivityResult<Result> onActivityResult;

    private BetterActivityResult(@NonNull ActivityResultCaller caller,
                                 @NonNull ActivityResultContract<Input, Result> contract) {
        launcher = caller.registerForActivityResult(contract, result -> {
            if (onActivityResult != null) {
                onActivityResult.onActivityResult(result);
            }
        });
    }

    /**
     * Starts the input; the callback gets the result of this launch.
     */
    public void launch(Input input, OnActivityResult<Result> callback) {
        onActivityResult = callback;
        launcher.launch(input);
    }
}
