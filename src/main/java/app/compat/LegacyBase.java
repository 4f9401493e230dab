package app.compat;

import base.BaseActivity;

/**
 * Empty subclass, marked deprecated, that adds nothing to BaseActivity.
 */
@Deprecated
public class LegacyBase extends BaseActivity {
}
