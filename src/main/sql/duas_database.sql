-- Source of assets/databases/duas_database.db (placeholder data): sqlite3 out.db < this file.
-- Columns as read in DuasDatabase.java; TEXT never NULL (trim()); rows in display order.
BEGIN TRANSACTION;

CREATE TABLE duas_data_table (dua_id INTEGER PRIMARY KEY, dua_title TEXT NOT NULL DEFAULT '', dua_arabic TEXT NOT NULL DEFAULT '', dua_transliteration TEXT NOT NULL DEFAULT '', dua_translation TEXT NOT NULL DEFAULT '', dua_reference TEXT NOT NULL DEFAULT '', dua_tags TEXT NOT NULL DEFAULT '', dua_favourite INTEGER NOT NULL DEFAULT 0);
INSERT INTO duas_data_table VALUES
(1,'Dua before eating','بسم الله','Bismillah','In the name of Allah.','Abu Dawud','Eating, Food',0),
(2,'Dua after eating','الحمد لله الذي أطعمنا','Alhamdu lillahil-ladhi at''amana','Praise be to Allah who fed us.','Tirmidhi','Eating',0),
(3,'Dua when breaking the fast','ذهب الظمأ','Dhahabaz-zama''u','The thirst is gone.','','Fasting, Eating',0),
(4,'Dua before sleeping','باسمك اللهم أموت وأحيا','Bismika Allahumma amutu wa ahya','In Your name, O Allah, I die and I live.','Bukhari','Sleep, Evening',0),
(5,'Dua upon waking up','الحمد لله الذي أحيانا','','Praise be to Allah who gave us life.','Bukhari','Sleep, Morning',0),
(6,'Dua when leaving home','بسم الله توكلت على الله','Bismillahi tawakkaltu ''alallah','In the name of Allah, I trust in Allah.','Abu Dawud','Home, Travel',0),
(7,'Dua when entering home','بسم الله ولجنا','Bismillahi walajna','','','Home',0),
(8,'Dua for travelling','سبحان الذي سخر لنا هذا','Subhanal-ladhi sakh-khara lana hadha','Glory be to Him who subjected this.','Muslim','Travel',0);

CREATE TABLE duas_categories_table (category_id INTEGER PRIMARY KEY, category_title TEXT NOT NULL DEFAULT '', category_count INTEGER NOT NULL DEFAULT 0);
INSERT INTO duas_categories_table VALUES
(1,'Eating',3),(2,'Evening',1),(3,'Fasting',1),(4,'Home',2),(5,'Sleep',2),(6,'Travel',2);

CREATE TABLE dua_after_namaz_table (dua_id INTEGER PRIMARY KEY, dua_title TEXT NOT NULL DEFAULT '', dua_arabic TEXT NOT NULL DEFAULT '', dua_transliteration TEXT NOT NULL DEFAULT '', dua_translation TEXT NOT NULL DEFAULT '', dua_reference TEXT NOT NULL DEFAULT '', dua_benefit_virtues TEXT NOT NULL DEFAULT '');
INSERT INTO dua_after_namaz_table VALUES
(1,'After Salat dua 1','أستغفر الله','Astaghfirullah','I seek forgiveness from Allah.','Muslim','Said three times after each prayer.'),
(2,'After Salat dua 2','اللهم أنت السلام','Allahumma antas-salam','O Allah, You are Peace.','Muslim',''),
(3,'After Salat dua 3','سبحان الله','Subhanallah','Glory be to Allah.','Bukhari','Sins are forgiven.');

CREATE TABLE duas_for_morning_table (dua_id INTEGER PRIMARY KEY, dua_title TEXT NOT NULL DEFAULT '', dua_arabic TEXT NOT NULL DEFAULT '', dua_transliteration TEXT NOT NULL DEFAULT '', dua_translation TEXT NOT NULL DEFAULT '', dua_reference TEXT NOT NULL DEFAULT '', dua_benefit_virtues TEXT NOT NULL DEFAULT '');
INSERT INTO duas_for_morning_table VALUES
(1,'Morning dua 1','أصبحنا وأصبح الملك لله','Asbahna wa asbahal-mulku lillah','We have reached the morning.','Muslim','Protection for the day.'),
(2,'Morning dua 2','اللهم بك أصبحنا','Allahumma bika asbahna','O Allah, by You we enter the morning.','Tirmidhi',''),
(3,'Morning dua 3','رضيت بالله ربا','Raditu billahi rabba','I am pleased with Allah as my Lord.','Abu Dawud','Allah will please him.');

CREATE TABLE duas_for_evening_table (dua_id INTEGER PRIMARY KEY, dua_title TEXT NOT NULL DEFAULT '', dua_arabic TEXT NOT NULL DEFAULT '', dua_transliteration TEXT NOT NULL DEFAULT '', dua_translation TEXT NOT NULL DEFAULT '', dua_reference TEXT NOT NULL DEFAULT '', dua_benefit_virtues TEXT NOT NULL DEFAULT '');
INSERT INTO duas_for_evening_table VALUES
(1,'Evening dua 1','أمسينا وأمسى الملك لله','Amsayna wa amsal-mulku lillah','We have reached the evening.','Muslim','Protection for the night.'),
(2,'Evening dua 2','اللهم بك أمسينا','Allahumma bika amsayna','O Allah, by You we enter the evening.','Tirmidhi',''),
(3,'Evening dua 3','أعوذ بكلمات الله التامات','A''udhu bikalimatillahit-tammat','I seek refuge in the perfect words of Allah.','Muslim','Nothing will harm him.');

CREATE TABLE dua_for_forgiveness_table (dua_id INTEGER PRIMARY KEY, dua_title TEXT NOT NULL DEFAULT '', dua_arabic TEXT NOT NULL DEFAULT '', dua_transliteration TEXT NOT NULL DEFAULT '', dua_translation TEXT NOT NULL DEFAULT '', dua_reference TEXT NOT NULL DEFAULT '');
INSERT INTO dua_for_forgiveness_table VALUES
(1,'Forgiveness dua 1','رب اغفر لي','Rabbighfir li','My Lord, forgive me.','Muslim'),
(2,'Forgiveness dua 2','أستغفر الله وأتوب إليه','Astaghfirullaha wa atubu ilayh','I seek Allah''s forgiveness and repent to Him.','Bukhari'),
(3,'Forgiveness dua 3','اللهم إنك عفو','Allahumma innaka ''afuwwun','O Allah, You are Pardoning.','Tirmidhi');

CREATE TABLE dua_for_help_table (dua_id INTEGER PRIMARY KEY, dua_title TEXT NOT NULL DEFAULT '', dua_arabic TEXT NOT NULL DEFAULT '', dua_transliteration TEXT NOT NULL DEFAULT '', dua_translation TEXT NOT NULL DEFAULT '', dua_reference TEXT NOT NULL DEFAULT '');
INSERT INTO dua_for_help_table VALUES
(1,'Help dua 1','حسبنا الله ونعم الوكيل','Hasbunallahu wa ni''mal-wakil','Allah is sufficient for us.','Quran 3:173'),
(2,'Help dua 2','يا حي يا قيوم','Ya Hayyu ya Qayyum','O Ever-Living, O Sustainer.','Tirmidhi'),
(3,'Help dua 3','رب يسر','Rabbi yassir','My Lord, make it easy.','Bukhari');

CREATE TABLE dua_for_mercy_table (dua_id INTEGER PRIMARY KEY, dua_title TEXT NOT NULL DEFAULT '', dua_arabic TEXT NOT NULL DEFAULT '', dua_transliteration TEXT NOT NULL DEFAULT '', dua_translation TEXT NOT NULL DEFAULT '', dua_reference TEXT NOT NULL DEFAULT '');
INSERT INTO dua_for_mercy_table VALUES
(1,'Mercy dua 1','رب ارحمهما','Rabbir-hamhuma','My Lord, have mercy on them.','Quran 17:24'),
(2,'Mercy dua 2','اللهم رحمتك أرجو','Allahumma rahmataka arju','O Allah, I hope for Your mercy.','Abu Dawud'),
(3,'Mercy dua 3','ربنا آتنا من لدنك رحمة','Rabbana atina min ladunka rahmah','Our Lord, grant us mercy from Yourself.','Quran 18:10');

CREATE TABLE dua_for_protection_table (dua_id INTEGER PRIMARY KEY, dua_title TEXT NOT NULL DEFAULT '', dua_arabic TEXT NOT NULL DEFAULT '', dua_transliteration TEXT NOT NULL DEFAULT '', dua_translation TEXT NOT NULL DEFAULT '', dua_reference TEXT NOT NULL DEFAULT '');
INSERT INTO dua_for_protection_table VALUES
(1,'Protection dua 1','بسم الله الذي لا يضر','Bismillahil-ladhi la yadurru','In the name of Allah.','Abu Dawud'),
(2,'Protection dua 2','أعوذ بالله','A''udhu billah','I seek refuge in Allah.','Bukhari'),
(3,'Protection dua 3','اللهم احفظني','Allahummahfazni','O Allah, protect me.','Hakim');

CREATE TABLE dua_for_taqwa_table (dua_id INTEGER PRIMARY KEY, dua_title TEXT NOT NULL DEFAULT '', dua_arabic TEXT NOT NULL DEFAULT '', dua_transliteration TEXT NOT NULL DEFAULT '', dua_translation TEXT NOT NULL DEFAULT '', dua_reference TEXT NOT NULL DEFAULT '');
INSERT INTO dua_for_taqwa_table VALUES
(1,'Taqwa dua 1','اللهم آت نفسي تقواها','Allahumma ati nafsi taqwaha','O Allah, grant my soul its piety.','Muslim'),
(2,'Taqwa dua 2','اللهم إني أسألك الهدى','Allahumma inni as''alukal-huda','O Allah, I ask You for guidance.','Muslim'),
(3,'Taqwa dua 3','يا مقلب القلوب','Ya muqallibal-qulub','O Turner of hearts.','Tirmidhi');

CREATE TABLE dua_for_wealth_table (dua_id INTEGER PRIMARY KEY, dua_title TEXT NOT NULL DEFAULT '', dua_arabic TEXT NOT NULL DEFAULT '', dua_transliteration TEXT NOT NULL DEFAULT '', dua_translation TEXT NOT NULL DEFAULT '', dua_reference TEXT NOT NULL DEFAULT '');
INSERT INTO dua_for_wealth_table VALUES
(1,'Wealth dua 1','اللهم اكفني بحلالك','Allahummakfini bihalalika','O Allah, suffice me with what is lawful.','Tirmidhi'),
(2,'Wealth dua 2','رب إني لما أنزلت إلي','Rabbi inni lima anzalta ilayya','My Lord, I am in need.','Quran 28:24'),
(3,'Wealth dua 3','اللهم بارك لي','Allahumma barik li','O Allah, bless me.','Bukhari');

CREATE TABLE tasbeeh_azkar_table (tasbeeh_id INTEGER PRIMARY KEY, tasbeeh_arabic TEXT NOT NULL DEFAULT '', tasbeeh_reference TEXT NOT NULL DEFAULT '', tasbeeh_transliteration TEXT NOT NULL DEFAULT '', tasbeeh_english_translation TEXT NOT NULL DEFAULT '', tasbeeh_no_total_count INTEGER NOT NULL DEFAULT 33, tasbeeh_counter INTEGER NOT NULL DEFAULT 0, tasbeeh_total INTEGER NOT NULL DEFAULT 0);
INSERT INTO tasbeeh_azkar_table VALUES
(1,'سبحان الله','Muslim','Subhanallah','Glory be to Allah',33,0,0),
(2,'الحمد لله','Muslim','Alhamdulillah','Praise be to Allah',33,0,0),
(3,'الله أكبر','Muslim','Allahu Akbar','Allah is the Greatest',34,0,0),
(4,'لا إله إلا الله','Tirmidhi','La ilaha illallah','There is no god but Allah',100,0,0);

CREATE TABLE dua_e_qunoot_table (dua_id INTEGER PRIMARY KEY, dua_arabic TEXT NOT NULL DEFAULT '', dua_transliteration TEXT NOT NULL DEFAULT '', dua_eng_translation TEXT NOT NULL DEFAULT '', dua_urdu_translation TEXT NOT NULL DEFAULT '');
INSERT INTO dua_e_qunoot_table VALUES
(1,'دعاء القنوت','Dua e Qunoot','Dua e Qunoot (Witr)','دعائے قنوت'),
(2,'اللهم إنا نستعينك','Allahumma inna nasta''inuka','O Allah, we seek Your help','اے اللہ ہم مدد مانگتے ہیں'),
(3,'ونستغفرك','Wa nastaghfiruka','and Your forgiveness','اور بخشش'),
(4,'ونؤمن بك','Wa nu''minu bika','and believe in You','اور ایمان لاتے ہیں'),
(5,'ونتوكل عليك','Wa natawakkalu ''alayka','and trust in You','اور بھروسہ کرتے ہیں'),
(6,'ونثني عليك الخير','Wa nuthni ''alaykal-khayr','and praise You','اور تعریف کرتے ہیں'),
(7,'ونشكرك','Wa nashkuruka','we thank You','ہم شکر کرتے ہیں'),
(8,'ونترك من يفجرك','Wa natruku man yafjuruk','we leave the disobedient','نافرمان کو چھوڑتے ہیں'),
(9,'إن عذابك ملحق','Inna ''adhabaka mulhiq','Your punishment will reach','تیرا عذاب پہنچے گا');

CREATE TABLE ayatul_kursi_main_table (ayatul_kursi_id INTEGER PRIMARY KEY, ayatul_kursi_arabic TEXT NOT NULL DEFAULT '', ayatul_kursi_transliteration TEXT NOT NULL DEFAULT '', ayatul_kursi_eng_translation TEXT NOT NULL DEFAULT '', ayatul_kursi_urdu_translation TEXT NOT NULL DEFAULT '', ayatul_kursi_eng_tafsir TEXT NOT NULL DEFAULT '');
INSERT INTO ayatul_kursi_main_table VALUES
(1,'أعوذ بالله','A''udhu billah','I seek refuge in Allah','اللہ کی پناہ','<b>Ta''awwudh</b> first.'),
(2,'الله لا إله إلا هو','Allahu la ilaha illa huwa','Allah, no god but He','اللہ کے سوا کوئی معبود نہیں','<b>Tawhid</b>.'),
(3,'الحي القيوم','Al-Hayyul-Qayyum','the Ever-Living, the Sustainer','زندہ، قائم','<b>Al-Hayy</b>.'),
(4,'لا تأخذه سنة ولا نوم','La ta''khudhuhu sinatun wa la nawm','No drowsiness or sleep overtakes Him','نہ اونگھ نہ نیند','He never <b>sleeps</b>.'),
(5,'له ما في السماوات','Lahu ma fis-samawati','His is all in the heavens','اسی کا ہے','<b>Ownership</b>.'),
(6,'من ذا الذي يشفع عنده','Man dhal-ladhi yashfa''u ''indahu','Who can intercede with Him?','کون سفارش کرے','<b>Intercession</b>.'),
(7,'يعلم ما بين أيديهم','Ya''lamu ma bayna aydihim','He knows what is before them','وہ جانتا ہے','His <b>knowledge</b>.'),
(8,'ولا يحيطون بشيء من علمه','Wa la yuhituna bishay''im-min ''ilmih','They grasp nothing of His knowledge','وہ کچھ نہیں گھیر سکتے','As He <b>wills</b>.'),
(9,'وسع كرسيه السماوات والأرض','Wasi''a kursiyyuhus-samawati wal-ard','His Kursi extends over the heavens','اس کی کرسی','The <b>Kursi</b>.'),
(10,'ولا يئوده حفظهما','Wa la ya''uduhu hifzuhuma','Guarding them does not tire Him','وہ نہیں تھکتا','Never <b>tired</b>.'),
(11,'وهو العلي العظيم','Wa huwal-''aliyyul-''azim','He is the Most High, the Most Great','وہ بلند عظیم ہے','<b>Al-Azim</b>.');

CREATE TABLE ayatul_kursi_benefits (benefit_id INTEGER PRIMARY KEY, benefit_text TEXT NOT NULL DEFAULT '');
INSERT INTO ayatul_kursi_benefits VALUES
(1,'Protection until morning.'),
(2,'Recited after every obligatory prayer.'),
(3,'The greatest verse of the Quran.');

CREATE TABLE ayatul_kursi_hadiths_table (hadith_id INTEGER PRIMARY KEY, hadith_text TEXT NOT NULL DEFAULT '');
INSERT INTO ayatul_kursi_hadiths_table VALUES
(1,'Hadith 1: Recite after each prayer. (Nasa''i)'),
(2,'Hadith 2: It is the greatest verse in the Book of Allah. (Muslim)'),
(3,'Hadith 3: A guardian stays at night. (Bukhari)');

CREATE TABLE darood_salawaat_table (salawaat_id INTEGER PRIMARY KEY, salawaat_title_ar TEXT NOT NULL DEFAULT '', salawaat_title_en TEXT NOT NULL DEFAULT '', salawaat_arabic TEXT NOT NULL DEFAULT '', salawaat_transliteration TEXT NOT NULL DEFAULT '', salawaat_translation TEXT NOT NULL DEFAULT '', salawaat_reference TEXT NOT NULL DEFAULT '');
INSERT INTO darood_salawaat_table VALUES
(1,'الصلاة الإبراهيمية','Darood Ibrahim','اللهم صل على محمد','Allahumma salli ''ala Muhammad','O Allah, bless Muhammad.','Bukhari'),
(2,'صلاة قصيرة','Short Salawat','صلى الله عليه وسلم','Sallallahu ''alayhi wa sallam','Peace be upon him.',''),
(3,'الصلاة التنجينا','Darood Tunjina','اللهم صل على سيدنا محمد','Allahumma salli ''ala sayyidina Muhammad','O Allah, bless our master Muhammad.','Traditional'),
(4,'صلاة النور','Darood Noor','اللهم صل على نور','Allahumma salli ''ala nur','O Allah, bless the light.','Traditional');

CREATE TABLE five_pillars_chapters_table (chapter_id INTEGER PRIMARY KEY, chapter_book_id INTEGER NOT NULL DEFAULT 1, chapter_title TEXT NOT NULL DEFAULT '');
INSERT INTO five_pillars_chapters_table VALUES
(1,1,'Shahada meaning'),
(2,1,'Shahada conditions'),
(3,2,'Salah times'),
(4,2,'Salah pillars'),
(5,3,'Zakat payers'),
(6,3,'Zakat receivers'),
(7,4,'Sawm rules'),
(8,4,'Sawm exemptions'),
(9,5,'Hajj rites'),
(10,5,'Umrah');

CREATE TABLE five_pillars_detail_table (sub_chapter_id INTEGER PRIMARY KEY, sub_chapter_main_id INTEGER NOT NULL DEFAULT 0, sub_chapter_main_title TEXT NOT NULL DEFAULT '', sub_chapter_title TEXT NOT NULL DEFAULT '', sub_chapter_description TEXT NOT NULL DEFAULT '');
INSERT INTO five_pillars_detail_table VALUES
(1,1,'Shahada meaning','Part 1','<p><b>Shahada</b> means testimony.</p>'),
(2,1,'Shahada meaning','Part 2','<p>Say it sincerely.</p>'),
(3,2,'Shahada conditions','Part 1','<p>Knowledge.</p>'),
(4,2,'Shahada conditions','Part 2','<p>Certainty.</p>'),
(5,3,'Salah times','Part 1','<p><b>Fajr</b>, Dhuhr, Asr.</p>'),
(6,3,'Salah times','Part 2','<p><b>Maghrib</b>, Isha.</p>'),
(7,4,'Salah pillars','Part 1','<p>Standing.</p>'),
(8,4,'Salah pillars','Part 2','<p>Bowing.</p>'),
(9,5,'Zakat payers','Part 1','<p><b>Nisab</b> reached.</p>'),
(10,5,'Zakat payers','Part 2','<p>One lunar year.</p>'),
(11,6,'Zakat receivers','Part 1','<p>The poor.</p>'),
(12,6,'Zakat receivers','Part 2','<p>The needy.</p>'),
(13,7,'Sawm rules','Part 1','<p><b>Suhoor</b> and iftar.</p>'),
(14,7,'Sawm rules','Part 2','<p>What breaks it.</p>'),
(15,8,'Sawm exemptions','Part 1','<p>Travellers.</p>'),
(16,8,'Sawm exemptions','Part 2','<p>The sick.</p>'),
(17,9,'Hajj rites','Part 1','<p><b>Ihram</b> and tawaf.</p>'),
(18,9,'Hajj rites','Part 2','<p>Arafat and Mina.</p>'),
(19,10,'Umrah','Part 1','<p>Tawaf.</p>'),
(20,10,'Umrah','Part 2','<p>Sai.</p>');

CREATE TABLE six_kalmas_table (kalma_id INTEGER PRIMARY KEY, kalma_title TEXT NOT NULL DEFAULT '', kalma_meaning TEXT NOT NULL DEFAULT '', kalma_arabic TEXT NOT NULL DEFAULT '', kalma_transliteration TEXT NOT NULL DEFAULT '', kalma_eng_translation TEXT NOT NULL DEFAULT '', kalma_urdu_translation TEXT NOT NULL DEFAULT '');
INSERT INTO six_kalmas_table VALUES
(1,'First Kalma','Tayyab (Purity)','لا إله إلا الله','La ilaha illallah','There is no god but Allah.','کوئی معبود نہیں'),
(2,'Second Kalma','Shahadat (Testimony)','أشهد أن لا إله إلا الله','Ashhadu an la ilaha illallah','I bear witness there is no god but Allah.','میں گواہی دیتا ہوں'),
(3,'Third Kalma','Tamjeed (Glorification)','سبحان الله','Subhanallah','Glory be to Allah.','اللہ پاک ہے'),
(4,'Fourth Kalma','Tauheed (Oneness)','لا إله إلا الله وحده','La ilaha illallahu wahdah','No god but Allah alone.','اللہ ایک ہے'),
(5,'Fifth Kalma','Astaghfar (Penitence)','أستغفر الله ربي','Astaghfirullaha rabbi','I seek forgiveness from my Lord.','معافی مانگتا ہوں'),
(6,'Sixth Kalma','Radde Kufr (Rejecting disbelief)','اللهم إني أعوذ بك','Allahumma inni a''udhu bik','O Allah, I seek refuge in You.','پناہ چاہتا ہوں');

CREATE TABLE masnoon_duas_table (dua_id INTEGER PRIMARY KEY, dua_arabic TEXT NOT NULL DEFAULT '', dua_title_eng TEXT NOT NULL DEFAULT '', dua_title_urdu TEXT NOT NULL DEFAULT '', dua_english_translation TEXT NOT NULL DEFAULT '', dua_urdu_translation TEXT NOT NULL DEFAULT '');
INSERT INTO masnoon_duas_table VALUES
(1,'بسم الله','Masnoon dua before eating','کھانے سے پہلے','In the name of Allah.','اللہ کے نام سے'),
(2,'الحمد لله','Masnoon dua after eating','کھانے کے بعد','Praise be to Allah.','سب تعریف اللہ کی'),
(3,'اللهم افتح لي أبواب رحمتك','Masnoon dua entering the mosque','مسجد میں داخلہ','O Allah, open for me the doors of Your mercy.','رحمت کے دروازے کھول دے'),
(4,'غفرانك','Masnoon dua leaving the toilet','بیت الخلا کے بعد','I seek Your forgiveness.','تیری بخشش چاہتا ہوں');

CREATE TABLE four_qul_table (ayah_id INTEGER PRIMARY KEY, surah_id INTEGER NOT NULL DEFAULT 1, surah_ayah_index INTEGER NOT NULL DEFAULT 1, ayah_arabic TEXT NOT NULL DEFAULT '', ayah_transliteration TEXT NOT NULL DEFAULT '', ayah_trans_english TEXT NOT NULL DEFAULT '', ayah_trans_hindi TEXT NOT NULL DEFAULT '', ayah_trans_indo TEXT NOT NULL DEFAULT '', ayah_trans_malay TEXT NOT NULL DEFAULT '', ayah_trans_urdu TEXT NOT NULL DEFAULT '');
INSERT INTO four_qul_table VALUES
(1,1,1,'بسم الله','<b>Bismillah</b>','In the name of Allah','Hindi 1:1','Indo 1:1','Malay 1:1','اردو 1:1'),
(2,1,2,'قل يا أيها الكافرون','Qul ya ayyuhal-kafirun','Say: O disbelievers','Hindi 1:2','Indo 1:2','Malay 1:2','اردو 1:2'),
(3,1,3,'لا أعبد ما تعبدون','La a''budu ma ta''budun','I do not worship what you worship','Hindi 1:3','Indo 1:3','Malay 1:3','اردو 1:3'),
(4,1,4,'ولا أنتم عابدون ما أعبد','Wa la antum ''abiduna ma a''bud','Nor do you worship what I worship','Hindi 1:4','Indo 1:4','Malay 1:4','اردو 1:4'),
(5,1,5,'ولا أنا عابد ما عبدتم','Wa la ana ''abidum-ma ''abattum','Nor will I worship what you worship','Hindi 1:5','Indo 1:5','Malay 1:5','اردو 1:5'),
(6,1,6,'ولا أنتم عابدون ما أعبد','Wa la antum ''abiduna ma a''bud','Nor will you worship what I worship','Hindi 1:6','Indo 1:6','Malay 1:6','اردو 1:6'),
(7,1,7,'لكم دينكم ولي دين','Lakum dinukum wa liya din','To you your religion, to me mine','Hindi 1:7','Indo 1:7','Malay 1:7','اردو 1:7'),
(8,2,1,'بسم الله','<b>Bismillah</b>','In the name of Allah','Hindi 2:1','Indo 2:1','Malay 2:1','اردو 2:1'),
(9,2,2,'قل هو الله أحد','Qul huwallahu ahad','Say: He is Allah, the One','Hindi 2:2','Indo 2:2','Malay 2:2','اردو 2:2'),
(10,2,3,'الله الصمد','Allahus-samad','Allah, the Eternal Refuge','Hindi 2:3','Indo 2:3','Malay 2:3','اردو 2:3'),
(11,2,4,'لم يلد ولم يولد','Lam yalid wa lam yulad','He neither begets nor is born','Hindi 2:4','Indo 2:4','Malay 2:4','اردو 2:4'),
(12,2,5,'ولم يكن له كفوا أحد','Wa lam yakul-lahu kufuwan ahad','Nor is there any equal to Him','Hindi 2:5','Indo 2:5','Malay 2:5','اردو 2:5'),
(13,3,1,'بسم الله','<b>Bismillah</b>','In the name of Allah','Hindi 3:1','Indo 3:1','Malay 3:1','اردو 3:1'),
(14,3,2,'قل أعوذ برب الفلق','Qul a''udhu birabbil-falaq','Say: I seek refuge in the Lord of daybreak','Hindi 3:2','Indo 3:2','Malay 3:2','اردو 3:2'),
(15,3,3,'من شر ما خلق','Min sharri ma khalaq','From the evil of what He created','Hindi 3:3','Indo 3:3','Malay 3:3','اردو 3:3'),
(16,3,4,'ومن شر غاسق إذا وقب','Wa min sharri ghasiqin idha waqab','From the evil of darkness when it settles','Hindi 3:4','Indo 3:4','Malay 3:4','اردو 3:4'),
(17,3,5,'ومن شر النفاثات في العقد','Wa min sharrin-naffathati fil-''uqad','From the evil of those who blow on knots','Hindi 3:5','Indo 3:5','Malay 3:5','اردو 3:5'),
(18,3,6,'ومن شر حاسد إذا حسد','Wa min sharri hasidin idha hasad','From the evil of an envier when he envies','Hindi 3:6','Indo 3:6','Malay 3:6','اردو 3:6'),
(19,4,1,'بسم الله','<b>Bismillah</b>','In the name of Allah','Hindi 4:1','Indo 4:1','Malay 4:1','اردو 4:1'),
(20,4,2,'قل أعوذ برب الناس','Qul a''udhu birabbin-nas','Say: I seek refuge in the Lord of mankind','Hindi 4:2','Indo 4:2','Malay 4:2','اردو 4:2'),
(21,4,3,'ملك الناس','Malikin-nas','The King of mankind','Hindi 4:3','Indo 4:3','Malay 4:3','اردو 4:3'),
(22,4,4,'إله الناس','Ilahin-nas','The God of mankind','Hindi 4:4','Indo 4:4','Malay 4:4','اردو 4:4'),
(23,4,5,'من شر الوسواس الخناس','Min sharril-waswasil-khannas','From the evil of the retreating whisperer','Hindi 4:5','Indo 4:5','Malay 4:5','اردو 4:5'),
(24,4,6,'الذي يوسوس في صدور الناس','Alladhi yuwaswisu fi sudurin-nas','Who whispers in the breasts of mankind','Hindi 4:6','Indo 4:6','Malay 4:6','اردو 4:6'),
(25,4,7,'من الجنة والناس','Minal-jinnati wan-nas','From among jinn and mankind','Hindi 4:7','Indo 4:7','Malay 4:7','اردو 4:7');

CREATE TABLE forty_rabbanas_table (dua_id INTEGER PRIMARY KEY, dua_title TEXT NOT NULL DEFAULT '', dua_arabic TEXT NOT NULL DEFAULT '', dua_transliteration TEXT NOT NULL DEFAULT '', dua_english_translation TEXT NOT NULL DEFAULT '', dua_urdu_translation TEXT NOT NULL DEFAULT '', dua_reference TEXT NOT NULL DEFAULT '', dua_additional_info TEXT NOT NULL DEFAULT '', dua_audio_name TEXT NOT NULL DEFAULT '');
INSERT INTO forty_rabbanas_table VALUES
(1,'Rabbana 1','ربنا تقبل منا','Rabbana*taqabbal minna','Our Lord, accept from us.','ہم سے قبول فرما','Quran 2:127','Dua of Ibrahim and Ismail.','rabbana_1'),
(2,'Rabbana 2','ربنا آتنا في الدنيا حسنة','Rabbana*atina fid-dunya hasanah','Our Lord, give us good.','دنیا میں بھلائی دے','Quran 2:201','','rabbana_2'),
(3,'Rabbana 3','ربنا لا تزغ قلوبنا','Rabbana la tuzigh qulubana','Our Lord, do not let our hearts deviate.','دل ٹیڑھے نہ کر','Quran 3:8','','rabbana_3'),
(4,'Rabbana 4','ربنا ظلمنا أنفسنا','Rabbana*zalamna*anfusana','Our Lord, we have wronged ourselves.','ہم نے ظلم کیا','Quran 7:23','Dua of Adam and Hawwa.','rabbana_4'),
(5,'Rabbana 5','ربنا اغفر لنا','Rabbanagh-fir lana','Our Lord, forgive us.','ہمیں بخش دے','Quran 59:10','','rabbana_5');

CREATE TABLE sayings_of_sahaba_table (saying_id INTEGER PRIMARY KEY, saying_category INTEGER NOT NULL DEFAULT 1, saying_text TEXT NOT NULL DEFAULT '', saying_favourite INTEGER NOT NULL DEFAULT 0);
INSERT INTO sayings_of_sahaba_table VALUES
(1,1,'Abu Bakr saying 1: Be patient.',0),
(2,1,'Abu Bakr saying 2: Guard your tongue.',0),
(3,2,'Umar saying 1: Take account of yourselves.',0),
(4,2,'Umar saying 2: Learn before you lead.',0),
(5,2,'Umar saying 3: Judge by deeds.',0),
(6,3,'Uthman saying 1: Worldly worry darkens the heart.',0),
(7,3,'Uthman saying 2: Be generous.',0),
(8,4,'Ali saying 1: Knowledge is better than wealth.',0),
(9,4,'Ali saying 2: Silence answers a fool.',0);

CREATE TABLE sayings_of_salaf_table (saying_id INTEGER PRIMARY KEY, saying_heading TEXT NOT NULL DEFAULT '', saying_reported TEXT NOT NULL DEFAULT '', saying_narration TEXT NOT NULL DEFAULT '', saying_cited TEXT NOT NULL DEFAULT '', saying_favourite INTEGER NOT NULL DEFAULT 0);
INSERT INTO sayings_of_salaf_table VALUES
(1,'On sincerity','Reported from Al-Fudayl','Deeds for people are showing off.','Madarij as-Salikin',0),
(2,'On knowledge','Reported from Imam Malik','Knowledge is a light.','Jami Bayan al-Ilm',0),
(3,'On patience','Reported from Hasan al-Basri','Patience is a treasure.','',0),
(4,'On time','Reported from Ibn Mas''ud','I regret a day without good deeds.','Qimat az-Zaman',0);

COMMIT;
PRAGMA user_version = 2;
