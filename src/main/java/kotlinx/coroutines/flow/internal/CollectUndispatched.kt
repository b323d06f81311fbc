/*
 * Extension on ChannelFlowOperator that passes the collector straight to ʾ.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatched(collector: FlowCollector<T>) {
    ʾ(collector)
}
