package app.compat;

import base.BaseClass;

/**
 * Empty subclass, marked deprecated, that adds nothing to BaseClass.
 */
@Deprecated
public class LegacyBase extends BaseClass {
}
