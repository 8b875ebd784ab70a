// Stand-in for the uni-app SDK (DCloud): a component's parent container.
package io.dcloud.feature.uniapp.ui.component;

public class AbsVContainer {
}
