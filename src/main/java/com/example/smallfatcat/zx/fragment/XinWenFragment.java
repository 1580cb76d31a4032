package com.example.smallfatcat.zx.fragment;

import androidx.fragment.app.Fragment;

/**
 * Built by HomeFragment for its category switch; it has no view of its own.
 */
public class XinWenFragment extends Fragment {
}
