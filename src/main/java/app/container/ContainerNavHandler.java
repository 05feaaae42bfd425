package app.container;

import com.brarerex.android.client.screen.container.ContainerFragment;

import g1.q0_2;

import n5.m_2;
import n5.n_2;

/**
 * Only stores the container fragment and the q0_2 instance. No methods are defined here.
 */
public final class ContainerNavHandler implements n_2, m_2 {
    public final ContainerFragment fragment;
    public final q0_2 navController;

    public ContainerNavHandler(ContainerFragment containerFragment, q0_2 fragmentManager) {
        this.fragment = containerFragment;
        this.navController = fragmentManager;
    }
}
