/*
 * Six shared Function2 instances that differ only by index and are selected in invoke through a
 * switch. Each receives a Composer and an int of changed flags. Indexes 0 to 4 emit nothing and
 * only skip their group when asked, while index 5, and any other index, draws the "Forgot
 * Password" text when not skipping.
 */
package app.onboarding3;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.Colors;
import theme.Typography;

public final class ComposableLambda implements Function2{
 /**
  * These singletons are the values wrapped by the G0.b_2 constructions in ComposeLambdaCache and
  * OnboardingLambdas.
  */
 public static  final ComposableLambda lambda0 = new ComposableLambda(0);
 public static  final ComposableLambda lambda1 = new ComposableLambda(1);
 public static  final ComposableLambda lambda2 = new ComposableLambda(2);
 public static  final ComposableLambda lambda3 = new ComposableLambda(3);
 public static  final ComposableLambda lambda4 = new ComposableLambda(4);
 public static  final ComposableLambda lambda5 = new ComposableLambda(5);

 public ComposableLambda(int i){
             this.index = i;
         }
 public final int index;

         @Override
         public final Object invoke(Object p1, Object p2) {

 switch (index){
     case 0:
         Composer composer = (Composer) p1;
         int  changed = ((Number) p2).intValue();
         // Skips only when the two low bits equal 2 and the composer reports skipping; changed 6
         // gives 6 & 3 = 2, while changed 3 gives 3 and runs the body.
         if ((changed & 0x3) == 2  &&  composer.getSkipping())
         {
             composer.skipToGroupEnd();


         }

         return Unit.INSTANCE;


     case 1:
         Composer composer1 = (Composer) p1;
         int  _1 = ((Number) p2).intValue();
         if ((_1 & 0x3) == 2  &&  composer1.getSkipping())
         {
             composer1.skipToGroupEnd();


         }

         return  Unit.INSTANCE;


     case 2:
         Composer composer2 = (Composer) p1;
         int _2 = ((Number) p2).intValue();
         if ((_2 & 0x3) == 2  &&  composer2.getSkipping())
         {
             composer2.skipToGroupEnd();


         }

         return  Unit.INSTANCE;
     case 3:
         Composer composer3 = (Composer) p1;
         int _3 = ((Number) p2).intValue();
         if ((_3 & 0x3) == 2  &&  composer3.getSkipping())
         {
             composer3.skipToGroupEnd();


         }

         return  Unit.INSTANCE;
     case 4:
         Composer composer4 = (Composer) p1;
         int _4 = ((Number) p2).intValue();
         if ((_4 & 0x3) == 2  &&  composer4.getSkipping())
         {
             composer4.skipToGroupEnd();


         }

         return Unit.INSTANCE;
     // Reached for index 5 and for any index outside 0 to 4.
     default:
         Composer composer5 = (Composer) p1;
         int _5 = ((Number) p2).intValue();
         if ((_5 & 0x3) == 2  &&  composer5.getSkipping())
         {
             composer5.skipToGroupEnd();

         }
         else
         {
             // The text style takes its size and line height from H4.f_2.C(16) and H4.f_2.B(22.4),
             // its family from Typography.family and its color from Colors.primary.
             long  size = H4.f_2.C(16);
             long  lineHeight = H4.f_2.B(22.4);
             s1.q_2 family = Typography.family;
             s1.y_2 weight = s1.y_2.X;
             long  color = Colors.primary;

             y1.h_2 styleConstant = y1.h_2.c;
             v0.M1_2.b("Forgot Password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                     new n1.t_2(
                             color, size, weight, family, 0L, styleConstant, 0, lineHeight, null, null,
                             0, 16642008)
                     , composer5, 6, 0, 65534);
         }

         return Unit.INSTANCE;
 }

         }
 }
