/*
 * Selects one of many unrelated orderings by the constructor's ordinal1 and applies it in compare,
 * casting both arguments to the type that branch expects. A caller must therefore pass the ordinal
 * that matches its element type, or a cast throws ClassCastException. Branch 20 creates instances
 * with ordinals 22 and 23 to pick each list's largest Node before comparing. Any ordinal not
 * listed falls through to the newest-file-first ordering.
 */
package app.comparators

import N2.Priority
import W3.RankedEntry
import Z9.ChainBuilder
import Z9.ComparatorFactory
import Z9.Level2
import X5.Candidate
import b6.StampedCandidate
import F.NamedEntry
import L3.Counter
import S3.TimedItem
import S3.Wrapper
import U2.Revision
import g1.ComparatorHolder
import j3.Bucket
import j3.Node
import j3.Options
import j3.Target
import j3.Tile
import k3.Segment
import qg.Range
import android.util.Size
import androidx.compose.ui.node.LayoutNode
import java.io.File
import java.util.Collections
import java.util.Comparator
import kotlin.math.sign

/**
 * Bundles several unrelated orderings; [ordinal1] selects which one [compare] applies.
 */
class SortComparator(val ordinal1: Int):Comparator<Any>{
    override fun compare(o1: Any, o2: Any): Int {
        return when(ordinal1){
            // Reverse name order, so a file named b sorts before one named a.
            0 -> (o2 as File).name.compareTo((o1 as File).name)
            // Compares only the first FileNames.prefixLength characters, so every name must be at
            // least that long or substring throws.
            1 -> (o1 as File).name.substring(0, FileNames.prefixLength).compareTo((o2 as File).name.substring(0, FileNames.prefixLength))
            2 -> (o1 as NamedEntry).name.compareTo((o2 as NamedEntry).name)
            3 -> (o2 as Counter).count.compareTo((o1 as Counter).count)
            4 -> (o1 as Wrapper).item.time.compareTo((o2 as Wrapper).item.time)
            5 -> (o1 as TimedItem).time.compareTo((o2 as TimedItem).time)
            6 -> {
                o1 as Revision
                o2 as Revision
                val d1 = o1.timestamp - o2.timestamp
                // With equal timestamps the tie goes to compareWith; otherwise the later timestamp
                // sorts after, e.g. 500 against 300 gives 1.
                if(d1 == 0L) o1.compareWith(o2) else if(o1.timestamp >= o2.timestamp) 1 else -1
            }
            7 -> {
                o1 as RankedEntry
                o2 as RankedEntry
                // Higher score first, then label and tag ascending to break ties.
                var priority = o2.score.compareTo(o1.score)
                if (priority == 0) {
                    priority = o1.label.compareTo(o2.label)
                    if (priority == 0) {
                        priority = o1.tag.compareTo(o2.tag)
                    }
                }
                priority
            }
            8 -> {
                o1 as RankedEntry
                o2 as RankedEntry
                // Every key is descending here: rank, then label, then tag.
                var priority = o2.rank.compareTo(o1.rank)
                if (priority == 0) {
                    priority = o2.label.compareTo(o1.label)
                    if (priority == 0) {
                        priority = o2.tag.compareTo(o1.tag)
                    }
                }
                priority
            }
            9 -> {
                o1 as Candidate
                o2 as Candidate
                // Non-null keys sort in descending order; an entry whose own key is null gets -1.
                if(o1.sortKey != null){
                    if(o2.sortKey != null) o2.sortKey.compareTo(o1.sortKey)
                    else 1
                }else -1
            }
            10 -> {
                o1 as Candidate
                o2 as Candidate
                if(o1.sortKey != null){
                    if(o2.sortKey != null) o2.sortKey.compareTo(o1.sortKey)
                    else 1
                }else -1
            }
            11 -> {
                o1 as StampedCandidate
                o2 as StampedCandidate
                if(o1.stamp != null){
                    if(o2.stamp != null) o2.stamp!!.compareTo(o1.stamp!!)
                    else 1
                }else -1
            }
            12 -> {
                // Shorter arrays come first; equal lengths compare the first differing signed
                // bytes, so 0x7F against 0xFF (which is -1) gives 127 - (-1) = 128.
                o1 as ByteArray
                o2 as ByteArray
                if(o1.size == o2.size){
                    for(i in o1.indices){
                        val b1 = o1[i]
                        val b2 = o2[i]
                        if(b1 != b2) return b1 - b2
                    }
                    0
                }else o1.size - o2.size
            }
            13 -> {
                o1 as LayoutNode
                o2 as LayoutNode
                // Lower zIndex first, with placeOrder deciding among nodes that share a zIndex.
                if (o1.zIndex == o2.zIndex) {
                    o1.placeOrder.compareTo(o2.placeOrder)
                } else {
                    o1.zIndex.compareTo(o2.zIndex)
                }
            }

            14 -> (ComparatorHolder.comparator.invoke(o1, o2) as Number).toInt()
            15 -> (o1 as File).lastModified().compareTo((o2 as File).lastModified())
            16 -> (o2 as Priority).ordinal - (o1 as Priority).ordinal
            // -1 acts as a sentinel that sorts before every other value; two sentinels are equal.
            17 -> if(o1 as Int == -1) if(o2 as Int == -1) 0 else -1 else if(o2 as Int == -1) 1 else o1 - o2 as Int
            18 -> ((o1 as List<*>)[0] as Tile).order.compareTo(((o2 as List<*>)[0] as Tile).order)
            19 -> Collections.max(o1 as List<Bucket>).compareWith(Collections.max(o2 as List<Bucket>))
            20 -> {
                o1 as List<Any>
                o2 as List<Any>
                // Chains three steps: a comparison of each list's maximum by ordinal 22, then the
                // two list sizes, then each list's maximum by ordinal 23 compared with ordinal 23.
                ComparatorFactory.fromResult(Node.compareNodes(Collections.max(o1, SortComparator(22)) as Node, Collections.max(o2, SortComparator(22)) as Node))
                    .sizes(o1.size, o2.size)
                    .thenBy(
                        Collections.max(o1, SortComparator(23)) as Node,
                        Collections.max(o2, SortComparator(23)) as Node,
                        SortComparator(23)
                    ).build()
            }
            21 -> (o1 as List<Target>)[0].compareWith((o2 as List<Target>)[0])
            22 -> Node.compareNodes(o1 as Node, o2 as Node)
            23 -> {
                o1 as Node
                o2 as Node
                // The first node's active and paused flags alone choose whether the start and end
                // times are chained in the default direction or its opposite.
                val o: Level2 = if(o1.active && o1.paused) Options.defaultLevel else Options.defaultLevel.opposite()
                ChainBuilder.instance.thenBy(o1.startTime, o2.startTime, o).thenBy(o1.endTime, o2.endTime, o).build()
            }
            24 -> (o1 as Segment).start - (o2 as Segment).start
            25 -> (o1 as Segment).weight.compareTo((o2 as Segment).weight)
            // Orders ranges by span, so a range from 2 to 10 (span 8) minus one from 0 to 5 (span
            // 5) gives 3.
            26 -> (((o1 as Range).end as Number).toInt() - (o1.start as Number).toInt()) - (((o2 as Range).end as Number).toInt() - (o2.start as Number).toInt())
            // Areas are multiplied as Long so large sizes cannot overflow Int; sign maps the
            // difference to -1, 0 or 1, so 1920x1080 against 1280x720 gives 1.
            27 -> ((o1 as Size).width.toLong() * o1.height - (o2 as Size).width.toLong() * o2.height).sign
            else -> (o2 as File).lastModified().compareTo((o1 as File).lastModified())
        }
    }
}
