package app.observers;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import registry.Registration;

/**
 * A screen that follows a connection status (StatusObserver kind 0): it shows a failure and goes
 * away once connected.
 */
public class StatusFragment extends Fragment {
    /** This screen's registration as a status callback. */
    public Registration registration;

    public void showError(Exception error) {
        Toast.makeText(requireContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
